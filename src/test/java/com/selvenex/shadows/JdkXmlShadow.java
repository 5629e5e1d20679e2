/*
 * Replaces android.util.Xml.parse for an InputStream and an encoding with a namespace-aware JDK
 * SAX reader that feeds the given handler.
 */
package com.selvenex.shadows;

import android.util.Xml;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

/** Android parses SAX with its native Expat, which the host lacks; the JDK's parser stands in. */
@Implements(Xml.class)
public class JdkXmlShadow {
    @Implementation
    protected static void parse(InputStream in, Xml.Encoding encoding, ContentHandler handler)
            throws IOException, SAXException {
        InputSource source = new InputSource(in);
        // Enum names use underscores where charset names use hyphens, so UTF_8 becomes UTF-8 and
        // ISO_8859_1 becomes ISO-8859-1.
        source.setEncoding(encoding.name().replace('_', '-'));
        parse(source, handler);
    }

    private static void parse(InputSource source, ContentHandler handler) throws IOException, SAXException {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XMLReader reader = factory.newSAXParser().getXMLReader();
            reader.setContentHandler(handler);
            reader.parse(source);
        } catch (javax.xml.parsers.ParserConfigurationException e) {
            // Wrapped so that callers see only the IOException and SAXException the Android method
            // declares.
            throw new SAXException(e);
        }
    }
}
