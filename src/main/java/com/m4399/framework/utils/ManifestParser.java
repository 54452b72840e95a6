/*
 * Builds a map from each receiver, service and activity in an APK's AndroidManifest.xml to the
 * actions declared inside it, by walking the binary XML with a pull parser. A component's start
 * tag records its full name as the current component, nested action tags append to that
 * component's list, and the matching end tag clears it. Each list begins with the component name
 * itself, followed by its action names.
 */
package com.m4399.framework.utils;

import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.support.v4.util.ArrayMap;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class ManifestParser {

    /**
     * Namespace URI of the android: attributes, needed to read android:name.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /**
     * 获取AndroidManifest中各个receiver、service、activity中的action
     * @param packageName 包名
     */
    public static ArrayMap<String, List<String>> getManifestActions(AssetManager am, String packageName) {
        ArrayMap<String, List<String>> manifestActions = new ArrayMap<>();
        XmlResourceParser parser;
        try {
            // Opens the manifest of whichever APK the AssetManager covers; packageName is only
            // used to expand relative names.
            parser = am.openXmlResourceParser("AndroidManifest.xml");
            if (parser != null) {
                String component = null;
                int eventType = parser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        String tagName = parser.getName();
                        if ("receiver".equals(tagName) || 
                                "service".equals(tagName) || 
                                "activity".equals(tagName)) {
                            component = parser.getAttributeValue(ANDROID, "name");
                            // A leading dot marks a name relative to the package: ".MainActivity"
                            // with packageName "a.b" becomes "a.b.MainActivity". A component
                            // without android:name throws here, ending the parse and returning
                            // what was collected so far.
                            if (component.startsWith(".")) {
                                component = packageName + component;
                            }
                            List<String> receiverActions = new ArrayList<>();
                            receiverActions.add(component);
                            // A repeated component name replaces the earlier entry and its
                            // actions.
                            manifestActions.put(component, receiverActions);//初始化Map
                        } else if ("action".equals(tagName) && component != null) {
                            List<String> receiverActions = manifestActions.get(component);
                            if (receiverActions != null) {
                                receiverActions.add(parser.getAttributeValue(ANDROID, "name"));
                            }
                        }
                    } else if (eventType == XmlPullParser.END_TAG) {
                        String tagName = parser.getName();
                        if ("receiver".equals(tagName) ||
                                "service".equals(tagName) ||
                                "activity".equals(tagName)) {
                            // Cleared on the closing tag so later actions are not attributed to
                            // this component.
                            component = null;
                        }
                    }
                    eventType = parser.next();
                }
                parser.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return manifestActions;
    }
}
