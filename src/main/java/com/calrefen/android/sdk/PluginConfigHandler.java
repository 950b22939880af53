/*
 * Loads "yumeconfig.xml" from the app's assets into a string and, if ConfigValidator accepts it,
 * records each plugin it lists. The context comes from the app interface or, if that is absent,
 * from the banner view. Each child element of the root with an identifier attribute becomes a
 * PluginConfigInfo in pluginConfigs, keyed by that identifier. Each entry records the name and
 * version attributes, the class name given by the element's text, and whether that class can be
 * loaded. handlePluginConfig is the only public entry point and drives the whole chain.
 */
package com.calrefen.android.sdk;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import com.galsario.log.Logger;

public class PluginConfigHandler {
	
	private final Logger logger = Logger.getInstance();
	private YuMeAppInterface appInterface;
	private YuMeSDKBannerHandler bannerHandler;
	/**
	 * Raw map from identifier to PluginConfigInfo. It stays null until some child element with
	 * content is parsed, and a repeated identifier overwrites the earlier entry.
	 */
	HashMap pluginConfigs = null;
	
	public PluginConfigHandler(YuMeAppInterface appInterface, YuMeSDKBannerHandler bannerHandler) {
		this.appInterface	  = appInterface;
		this.bannerHandler	  = bannerHandler;
	}
	
	/**
	 * Reads one byte at a time until -1 and closes both streams. On an IOException it returns the
	 * bytes read so far, decoded with the platform default charset.
	 */
	private String readStream(InputStream is) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int nextByte;
        try {
                nextByte = is.read();
                while(nextByte != -1)
                {
                        output.write(nextByte);
                        nextByte = is.read();
                }
                output.close();
                is.close();
                
        } catch (IOException e) {
        	logger.error("handlePluginConfig : error " + e.getMessage());
        }
        return output.toString();

	}
	
	/**
	 * Errors at any point are logged and leave in the map whatever entries were added before the
	 * failure.
	 */
	private void parsePluginConfig(String strConfig) {
		
		DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder builder = builderFactory.newDocumentBuilder();
			InputSource inputSource = new InputSource();
			inputSource.setCharacterStream(new StringReader(strConfig));
			Document xmlDocument = builder.parse(inputSource);
			
			if(xmlDocument != null) {
				Node firstChild = xmlDocument.getFirstChild();
				if(firstChild != null) {
					
					NodeList nodeList = firstChild.getChildNodes();

					for (int i = 0; i < nodeList.getLength(); i++) {
						Node nodeValue = nodeList.item(i);
						
						// Skips nodes without children, such as whitespace text between elements
						// and empty elements.
						if (!nodeValue.hasChildNodes())
							continue;
					
						// The whole text content, untrimmed, is used as the class name, so
						// surrounding whitespace makes the class lookup fail.
						String className = nodeValue.getTextContent();
						String version = null;
						String name = null;
						String identifier = null;
						
						if (nodeValue.hasAttributes()) {
							if (nodeValue.getAttributes().getNamedItem("identifier") != null)
								identifier = nodeValue.getAttributes().getNamedItem("identifier").getNodeValue();
							if (nodeValue.getAttributes().getNamedItem("version") != null)
								version = nodeValue.getAttributes().getNamedItem("version").getNodeValue();
							if (nodeValue.getAttributes().getNamedItem("name") != null)
								name = nodeValue.getAttributes().getNamedItem("name").getNodeValue();
						}

						if (pluginConfigs == null) {
					 		pluginConfigs = new HashMap();
						}

						boolean classFound = false;
						// Elements without an identifier are skipped, though the map has already
						// been created for them.
						if (identifier != null) {
							classFound = checkPluginClassExists(className);
							PluginConfigInfo entry = new PluginConfigInfo();
							entry.className = className;
							entry.version = version;
							entry.name = name;
							entry.isPluginFound = classFound;
							pluginConfigs.put(identifier, entry);
							
							logger.info("Plugin SDK List identifier : "+ identifier + 
									", name : " + ((PluginConfigInfo)pluginConfigs.get(identifier)).name + 
					        		", version : " + ((PluginConfigInfo)pluginConfigs.get(identifier)).version +
					        		", class name : " + ((PluginConfigInfo)pluginConfigs.get(identifier)).className +
									" isPluginFound : " + classFound);
						}
						
					}
				}
			}
		}catch (ParserConfigurationException e) {
			logger.error("Mediation : Parsing Exception: " + e.getMessage());
		} catch (SAXException e) {
			logger.error("Mediation : Parsing Exception: " + e.getMessage());
		} catch (IOException e) {
			logger.error("Mediation : Parsing Exception: " + e.getMessage());
		} catch(Exception e) {
			logger.error("Mediation : Parsing Exception: " + e.getMessage());
		}
 		
	}
	
	/**
	 * Class.forName returns a class or throws, so true means the class loaded;
	 * ClassNotFoundException gives false. Loading also runs the class's static initializers.
	 */
	private boolean checkPluginClassExists(String pluginClassName) {
		try {
		    if(Class.forName(pluginClassName) != null)
		    {
		    	logger.info("plugin SDK is found");
		    	return true;
		    }
		} catch( ClassNotFoundException e ) {
			logger.info("plugin SDK is NOT found");
		}

		return false;
	}
	public void handlePluginConfig()
	{
		InputStream is = null;
		logger.info("handlePluginConfig called");
		Context appContext = null;
		if (appInterface != null) {
			// The app interface's context takes precedence; the banner view's context is used only
			// when there is no app interface.
			appContext = appInterface.YuMeApp_GetApplicationContext();
		} else if (bannerHandler != null) {
			appContext = bannerHandler.bannerView.getContext();
		}

		logger.info("handlePluginConfig appContext : " + appContext );
		
		if (appContext != null) {
			AssetManager assetManager = appContext.getAssets();
			logger.info("handlePluginConfig assetManager : " + assetManager);
			if (assetManager != null) {
				try {
						is = assetManager.open("yumeconfig.xml");
				} catch (IOException e) {
			    	logger.error("handlePluginConfig : error " + e.getMessage());
			    }
				if (is != null)
				{
					String strConfig = null;
					
					strConfig = readStream(is);
					// The content is parsed only when the validator accepts it; otherwise
					// pluginConfigs is left as it was.
					boolean isValid = ConfigValidator.isValidConfig(strConfig);
					if (isValid) {
						parsePluginConfig(strConfig);
					}
					logger.info("handlePluginConfig : config xml file content " + strConfig);
				}
			}
		}
	}
}
