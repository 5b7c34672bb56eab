package com.mirovel.tv.navigation;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import androidx.annotation.DrawableRes;
import androidx.annotation.MenuRes;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

import trikita.log.Log;

/**
 * Reads the drawer items straight from the view's menu XML: every visible {@code <item>}, in
 * document order, with its android:id, android:title and android:icon. The id may be any
 * resource reference (an @id or, for some items, an @string); it becomes the row's model id,
 * which the host then navigates by.
 */
public class XmlNavigationMenuPresenterImpl implements NavigationMenuPresenter {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private MvpNavigationView mView;

    private List<MenuItemEntry> mMenuItems = Collections.emptyList();

    @Override
    public void setView(MvpNavigationView view) {
        mView = view;
    }

    @Override
    public void initialize() {
        mView.onUpdateStarted();
        try {
            mMenuItems = readMenu(mView.getContext(), mView.getMenuResource());
        } catch (XmlPullParserException | IOException | Resources.NotFoundException e) {
            Log.e("initialize", "menu not read", e);
            mView.onUpdateFinished(e);
            return;
        }
        Log.d("initialize", "menu items", mMenuItems.size());
        mView.onUpdateFinished();
        mView.onModelReady();
    }

    /**
     * The menu is read once from resources, so there is nothing to start again.
     */
    @Override
    public void resume() {
    }

    /**
     * Nothing runs in the background, so there is nothing to stop.
     */
    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        mView = null;
        mMenuItems = Collections.emptyList();
    }

    @Override
    public Observable<NavigationMenu$NavigationMenuModel_> getMenuItemStream() {
        // Deferred so that each subscription sees the menu read last and gets new models, which
        // the host may still change (selected) before handing them to the controller.
        return Observable.defer(() -> Observable.from(mMenuItems))
                .map(item -> new NavigationMenu$NavigationMenuModel_()
                        .id(item.id)
                        .title(item.title)
                        .iconRes(item.iconRes)
                        .selected(false));
    }

    /**
     * An item's android:title is a string resource or literal text; an item without a title gets
     * an empty one. Items with android:visible="false" are left out.
     */
    static List<MenuItemEntry> readMenu(Context context, @MenuRes int menuRes)
            throws XmlPullParserException, IOException {
        final List<MenuItemEntry> items = new ArrayList<>();
        final XmlResourceParser parser = context.getResources().getXml(menuRes);
        try {
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && "item".equals(parser.getName())
                        && parser.getAttributeBooleanValue(ANDROID_NS, "visible", true)) {
                    final int titleRes = parser.getAttributeResourceValue(ANDROID_NS, "title", 0);
                    final String title = titleRes != 0
                            ? context.getString(titleRes)
                            : parser.getAttributeValue(ANDROID_NS, "title");
                    items.add(new MenuItemEntry(
                            parser.getAttributeResourceValue(ANDROID_NS, "id", 0),
                            title != null ? title : "",
                            parser.getAttributeResourceValue(ANDROID_NS, "icon", 0)));
                }
                eventType = parser.next();
            }
        } finally {
            parser.close();
        }
        return items;
    }

    /**
     * One item as read from the menu XML.
     */
    static final class MenuItemEntry {
        final int id;
        final String title;
        @DrawableRes final int iconRes;

        MenuItemEntry(int id, String title, @DrawableRes int iconRes) {
            this.id = id;
            this.title = title;
            this.iconRes = iconRes;
        }
    }
}
