package com.selvenex.rss;

import android.content.ContentValues;

import com.selvenex.Constants.Images;
import com.selvenex.Constants.Programs;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads one catalog file. Each element named by the item tag becomes one row; its child elements
 * named by the handler's fields become columns, and its "id" goes to "_id". Screenshot elements
 * inside an item become rows of "images" under the item's id. When the document ends, the rows go
 * to the listener: the items at the handler's uri first, then the screenshots.
 */
public abstract class SPBaseHandler extends DefaultHandler {

    public interface OnItemsParsedListener {
        public void onItemsParsed(String uri, ContentValues[] items);
    }

    /**
     * The fields that every programs table holds.
     */
    protected static final String[] PROGRAM_FIELDS = {
            Programs.NAME, Programs.VERSION, Programs.SHORT_DESC, Programs.FULL_DESC,
            Programs.DATE_UPDATE, Programs.SIZE_KB, Programs.STATUS, Programs.DEVELOPER,
            Programs.OS_LIST, Programs.LANG_LIST, Programs.SECTION_LIST, Programs.DOWNLOAD_LINK,
            Programs.Statistics.DOWNLOADS_TODAY, Programs.Statistics.DOWNLOADS_TOTAL,
            Programs.Statistics.RATING, Programs.ICON };

    private final String mUri;
    private final String mItemTag;
    private final Set<String> mFields;
    private final ContentValues mFixed = new ContentValues();

    private final List<ContentValues> mItems = new ArrayList<ContentValues>();
    private final List<ContentValues> mImages = new ArrayList<ContentValues>();
    private final List<ContentValues> mItemImages = new ArrayList<ContentValues>();
    private final StringBuilder mText = new StringBuilder();
    private ContentValues mItem;
    private ContentValues mImage;

    private OnItemsParsedListener mListener;

    protected SPBaseHandler(String uri, String itemTag, String[] fields, String... extraFields) {
        mUri = uri;
        mItemTag = itemTag;
        mFields = new HashSet<String>(Arrays.asList(fields));
        mFields.addAll(Arrays.asList(extraFields));
    }

    /**
     * A value that every row of this file gets, such as new_soft = 1.
     */
    protected void putFixed(String column, int value) {
        mFixed.put(column, value);
    }

    public void setListener(OnItemsParsedListener listener) {
        mListener = listener;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        String name = localName.length() > 0 ? localName : qName;
        mText.setLength(0);
        if (name.equals(mItemTag)) {
            mItem = new ContentValues(mFixed);
            mItemImages.clear();
        } else if (mItem != null && name.equals(Images.TAG)) {
            mImage = new ContentValues();
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String name = localName.length() > 0 ? localName : qName;
        String text = mText.toString().trim();
        mText.setLength(0);
        if (mImage != null) {
            if (name.equals(Images.TAG)) {
                mItemImages.add(mImage);
                mImage = null;
            } else if (name.equals(Images.SMALL) || name.equals(Images.BIG)) {
                mImage.put(name, text);
            }
        } else if (mItem != null) {
            if (name.equals(mItemTag)) {
                for (ContentValues image : mItemImages) {
                    image.put(Images.ID, mItem.getAsString(Images.ID));
                    mImages.add(image);
                }
                mItems.add(mItem);
                mItem = null;
            } else if (name.equals(Programs.ID)) {
                mItem.put(Images.ID, text);
            } else if (mFields.contains(name)) {
                mItem.put(name, text);
            }
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        mText.append(ch, start, length);
    }

    @Override
    public void endDocument() {
        if (mListener != null) {
            mListener.onItemsParsed(mUri, mItems.toArray(new ContentValues[mItems.size()]));
            if (!mImages.isEmpty()) {
                mListener.onItemsParsed("images", mImages.toArray(new ContentValues[mImages.size()]));
            }
        }
    }
}
