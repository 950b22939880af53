/*
 * Checks whether a playlist string is a mediation playlist and, if it is, gathers its ad sources
 * for the mediation handler. The DOM check looks at the first child of root, ad, wrapper,
 * extensions and extension in turn, and requires an extension of type "yume" that holds adsources
 * and adsource. On a match, isMediationPlaylist stores that extension node in a field, so it must
 * run before the node is serialized. The node is then turned back into XML text and fed through
 * the SAX reader built in the constructor. The reader's content handler collects lists that are
 * passed to handleMediationAdSources. Any other outcome sends the untouched playlist to
 * handleNonMediationPlaylist.
 */
package com.calrefen.android.sdk;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import com.galsario.log.Logger;

public class MediationPlaylistParser {
	
	private final Logger logger = Logger.getInstance();
	private SAXParserFactory parserFactory;
	private SAXParser saxParser;
	private XMLReader xmlReader;
	/**
	 * Content handler attached to xmlReader; the four collections it fills while parsing are read
	 * directly after the parse.
	 */
	private MediationDataHandler dataHandler = null;
	/**
	 * Set only when isMediationPlaylist returns true, and read by parseMediationPlaylist straight
	 * afterwards. It still belongs to the DOM document it was found in.
	 */
	private Node extensionNode = null;
	/**
	 * Block type passed through unchanged to every handler callback.
	 */
	private YuMeAdBlockType adBlockType = YuMeAdBlockType.NONE;
	private MediationHandler handler = null;
	
	/**
	 * Builds the SAX pipeline once per parser instance. If any step throws, the exception is
	 * logged and the fields from that step onward stay null, which parseMediationPlaylist checks
	 * before parsing.
	 */
	public MediationPlaylistParser(YuMeAdBlockType adBlockType, MediationHandler handler) {
		this.adBlockType = adBlockType;
		this.handler	 = handler;
		try {
	        parserFactory 	= SAXParserFactory.newInstance();
	        // With namespace awareness on, the content handler receives local names and namespace
	        // URIs separately.
	        parserFactory.setNamespaceAware(true);
            saxParser 		= parserFactory.newSAXParser();
            xmlReader 		= saxParser.getXMLReader();
	        dataHandler	= new MediationDataHandler();
	    	xmlReader.setContentHandler(dataHandler);
		} catch (Exception e) {
			logger.error("Mediation : Exception while creating SAX Parser instance.");
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes the node and its subtree as XML text without a declaration, and indented. On a
	 * transform failure it logs and returns whatever text was written so far, possibly an empty
	 * string.
	 */
	private String serializeNode(Node node) {
        StringWriter writer = new StringWriter();
        try {
            // Set up the output transformer
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // create string from xml tree
            DOMSource source = new DOMSource(node);
            StreamResult result = new StreamResult(writer);
            transformer.transform(source, result);

        }catch(TransformerException te){
        	logger.error("Mediation : nodeToString Transformer Exception ");
        }
        return writer.toString();
    }
	
	/**
	 * Returns the first direct child whose node name matches case-insensitively, for example "Ad"
	 * for "ad", or null. Descendants are not searched, and the node name includes any prefix, so
	 * "v:Ad" does not match.
	 */
	private Node findChildNode(Node parentNode, String strNodeName){
		NodeList list = parentNode.getChildNodes();
		if(list.getLength() > 0){
			for (int i = 0; i < list.getLength(); i++) {
				if (list.item(i).getNodeName().equalsIgnoreCase(strNodeName)) {
					 logger.info("Mediation : " + list.item(i).getNodeName() + " Tag Found");
					return list.item(i);
				}
			}
		}
		return null;
	}
	
	/**
	 * At each level only the first matching child is examined, so a second Ad or Extension element
	 * is never considered. Any parse or runtime exception is logged and yields false, so the
	 * playlist is treated as non-mediation.
	 */
	private boolean isMediationPlaylist(String strPlaylist) {
		boolean bMediationPlaylist = false;
		
		DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
		try {
			try {
				builderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException e) {
				// Android's own builder takes no such feature; it expands no declared entity either
			}
			DocumentBuilder builder = builderFactory.newDocumentBuilder();
			InputSource inputSource = new InputSource();
			inputSource.setCharacterStream(new StringReader(strPlaylist));
			Document xmlDocument = builder.parse(inputSource);
			
			if(xmlDocument != null) {
				// This is the document's first child, so a leading comment or processing
				// instruction takes the place of the root element and the search finds nothing.
				Node firstChild = xmlDocument.getFirstChild();
				if(firstChild != null) {
					
					// Check, if the playlist is meant for mediation
					Node adNode = findChildNode(firstChild, "ad");
					
					if(adNode != null) {
						
						Node wrapperNode = findChildNode(adNode, "wrapper");
						
						if(wrapperNode != null) {
							
							Node extensionsNode = findChildNode(wrapperNode, "extensions");
							
							if(extensionsNode != null) {
								
								Node extensionNode = findChildNode(extensionsNode, "extension");
								
								if(extensionNode != null) {
								
									// Fetching the type attribute
									NamedNodeMap attributesNodeMap = extensionNode.getAttributes();
									// A missing type attribute leaves the empty string, which
									// fails the comparison below.
									String strExtensionType = "";
									
									if(attributesNodeMap != null) {
										Node attributeNode = attributesNodeMap.getNamedItem("type");
										
										if(attributeNode != null) {
											strExtensionType = attributeNode.getNodeValue();
										}
									}
									
									logger.info("Mediation : Extension Type: " + strExtensionType);
									
									if(strExtensionType.equalsIgnoreCase("yume")) {
										
										Node adSourcesNode = findChildNode(extensionNode, "adsources");
										
										if(adSourcesNode != null) {
											
											Node adSourceNode = findChildNode(adSourcesNode, "adsource");
											
											if(adSourceNode != null) {
												bMediationPlaylist = true;
												// The local variable shadows the field, so "this."
												// is needed to keep the node for serialization.
												this.extensionNode = extensionNode;
											}
											
										}
										
									}
									
								}
								
							}
							
						}
						
					}
					
				}
			}
		}catch (ParserConfigurationException e) {
			logger.error("Mediation : Parsing Exception: " + e.getMessage());
			return false;
		} catch (SAXException e) {
			logger.error("Mediation : Parsing Exception: " + e.getMessage());
			return false;
		} catch (IOException e) {
			logger.error("Mediation : Parsing Exception: " + e.getMessage());
			return false;
		} catch(Exception e) {
			logger.error("Mediation : Parsing Exception: " + e.getMessage());
			return false;
		}
		
		logger.info("Mediation : isMediationPlaylist : " + bMediationPlaylist);
		
		return bMediationPlaylist;
	}
	
	/**
	 * Either delivers the parsed ad sources or hands back the raw playlist, never both. Parse
	 * failures go to handleParseException and return early.
	 */
	public void parseMediationPlaylist(String strPlaylist) {
		
		if(isMediationPlaylist(strPlaylist)) {
			
			String strExtensionNode = serializeNode(extensionNode);
			logger.info("Mediation : Parsing Playlist called.");
			
			if(strExtensionNode == null) {
				handler.handleParseException();
				return;
			}
			
			if(parserFactory == null || saxParser == null) {
				logger.error("Mediation : Error parsing VAST Playlist.");
				handler.handleParseException();
				return;
			}
			
			logger.debug("Mediation : parseMediationPlaylist - Start.");
	        try {
	            if(xmlReader != null) {
	            	// Only the serialized extension element is parsed, so the content handler sees
	            	// Extension as its root rather than the whole playlist.
	            	xmlReader.parse(new InputSource(new StringReader(strExtensionNode)));
	            }
	        } catch (SAXException e) {
	            // A PlaylistParseStopException is not treated as an error; control falls through
	            // and the data gathered so far is delivered.
	            if (!(e instanceof PlaylistParseStopException)) {
	                logger.error("Mediation : SAXException while parsing playlist.");
	                e.printStackTrace();
	            	handler.handleParseException();
	            	return;
	            }
	        } catch (IOException e) {
	        	logger.error("Mediation : IOException while parsing playlist.");
	            e.printStackTrace();
	            handler.handleParseException();
	            return;
	        } catch (Exception e) {
	            logger.error("Mediation : Exception while parsing playlist.");
	            e.printStackTrace();
	        	handler.handleParseException();
	        	return;
	        } 
	        
	        handler.handleMediationAdSources(adBlockType, dataHandler.adSources, dataHandler.adSourceParams, dataHandler.adSourceAttributes, dataHandler.adSourceExtras);
	        logger.debug("Mediation : parseVASTPlaylist - End.");
	        
		} else {
			// A playlist that failed to parse as XML also ends up here, unchanged.
			handler.handleNonMediationPlaylist(adBlockType, strPlaylist);
		}
	}

}
