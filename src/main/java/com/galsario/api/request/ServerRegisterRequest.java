/*
 * Registers this device as a server with an authenticated PUT to server/uuid.xml. The XML body is
 * a ServerInfo serialized with Simple XML's Persister. When the state is init, the info gets the
 * platform, the nickname and one contact entry for each usable IPv4 address on the network
 * interfaces, each paired with the given port. For any other state, a freshly constructed
 * ServerInfo is serialized with none of these fields set by this code. If serialization fails,
 * construction aborts with an IllegalStateException.
 */
package com.galsario.api.request;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpMethod;
import com.galsario.api.model.ConnectState;
import com.galsario.api.model.ContactEntry;
import com.galsario.api.model.Identifier;
import com.galsario.api.model.NetworkKind;
import com.galsario.api.model.Platform;
import com.galsario.api.model.SerializerConfig;
import com.galsario.api.model.ServerInfo;

import java.io.ByteArrayOutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class ServerRegisterRequest extends ApiRequest
{
    public ServerRegisterRequest(final BaseRequest base, ConnectState state, String nickName, int port)
    {
        super(base);
        setRequestCode(3);
        setMethod(HttpMethod.PUT);
        setPath(String.format("server/%s.xml", base.getUuid()));
        setAuthRequired(true);

        final ServerInfo serverInfo = new ServerInfo();
        if (ConnectState.init == state)
        {
            serverInfo.connState = ConnectState.init;
            serverInfo.os = Platform.Android;
            serverInfo.forceAuth = 0;

            serverInfo.name = nickName;
            // Uptime is set to a fixed 1 here rather than measured.
            serverInfo.uptime = 1L;

            ArrayList<ContactEntry> contactList = new ArrayList<ContactEntry>();
            try
            {
                Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                while (interfaces.hasMoreElements())
                {
                    NetworkInterface iface = interfaces.nextElement();

                    Enumeration<InetAddress> addresses = iface.getInetAddresses();
                    while (addresses.hasMoreElements())
                    {
                        InetAddress addr = addresses.nextElement();
                        if ((!addr.isLoopbackAddress()) && (!addr.isLinkLocalAddress()) && (!addr.isAnyLocalAddress()) && (addr instanceof Inet4Address))
                        {
                            Inet4Address ipv4Addr = (Inet4Address)addr;
                            ContactEntry entry = new ContactEntry();
                            entry.address = ipv4Addr;
                            entry.port = port;
                            entry.name = iface.getName();
                            // Every entry is labelled WLAN whatever the interface type.
                            entry.kind = NetworkKind.WLAN;
                            try
                            {
                                entry.macAddress = new Identifier(iface.getHardwareAddress());
                            }
                            catch (SocketException ignored) { }
                            contactList.add(entry);
                        }
                    }
                }
            }
            catch (SocketException e)
            {
                e.printStackTrace();
            }
            serverInfo.contacts = contactList;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Serializer serializer = new Persister(SerializerConfig.createMatcher());
        try
        {
            serializer.write(serverInfo, baos);
            setBody(baos.toString());
            setContentType(CONTENT_TYPE_XML);
        }
        catch (Exception e)
        {
            // Wraps any serialization error so the constructor fails instead of producing a
            // request with no body.
            throw new IllegalStateException("Marshal XML failed", e);
        }
    }
}
