package com.mirovel.tv.eventbus;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fernandocejas.arrow.optional.Optional;
import com.ixrenex.commons.helpers.BundleWrapper;

import trikita.log.Log;

/**
 * An app event: a bundle that names the {@link Item} the event is about, its {@link Event} type
 * and any parameters. Events are made with {@link #withItemAndType(int, int)} or
 * {@link #copyWithItemAndType(int, int, EventBuilder)}, filled with {@link #addParam(int, Object)}
 * or {@link #put(String, Object)} and posted with {@link #send()}.
 * <p>
 * A parameter is named by a resource id whose string value is its bundle key, the way the entries
 * of the event parameter array are ({@link EventParam}): addParam(R.string.x, v) and
 * put(EventParam.x().name, v) store under the same key when both resources hold the same text.
 * {@link RxBus#initConstants(Context)} must have run before parameters are added or read.
 */
public class EventBuilder extends BundleWrapper {

    private static final String KEY_ITEM = "EventBuilder.item";
    private static final String KEY_EVENT_TYPE = "EventBuilder.eventType";

    private static Resources sResources;

    /**
     * Keeps the application resources that turn parameter ids into keys.
     */
    static void init(Context context) {
        sResources = context.getApplicationContext().getResources();
    }

    protected EventBuilder(Bundle bundle) {
        super(bundle);
    }

    /**
     * An event with neither item nor type yet.
     */
    public static EventBuilder create() {
        return new EventBuilder(new Bundle());
    }

    /**
     * Reads the event held in bundle, which is wrapped, not copied: changes to the event show in
     * bundle. A null bundle gives an empty event.
     */
    public static EventBuilder create(Bundle bundle) {
        return new EventBuilder(bundle != null ? bundle : new Bundle());
    }

    public static EventBuilder withItemAndType(int itemId, int eventTypeId) {
        return create().setItemAndType(itemId, eventTypeId);
    }

    /**
     * A new event over a copy of source's bundle, so it keeps all of source's parameters, with
     * item and type replaced. source itself is left as it was.
     */
    public static EventBuilder copyWithItemAndType(int itemId, int eventTypeId, EventBuilder source) {
        return create(new Bundle(source.getBundle())).setItemAndType(itemId, eventTypeId);
    }

    private EventBuilder setItemAndType(int itemId, int eventTypeId) {
        getBundle().putInt(KEY_ITEM, itemId);
        getBundle().putInt(KEY_EVENT_TYPE, eventTypeId);
        return this;
    }

    /**
     * The item of the event, or null when the event names none or one that the item array does
     * not list.
     */
    public Item getItem() {
        return getBundle().containsKey(KEY_ITEM)
                ? Item.find(getBundle().getInt(KEY_ITEM)).orNull()
                : null;
    }

    /**
     * The type of the event, or null when the event names none or one that the event type array
     * does not list.
     */
    public Event getEventType() {
        return getBundle().containsKey(KEY_EVENT_TYPE)
                ? Event.find(getBundle().getInt(KEY_EVENT_TYPE)).orNull()
                : null;
    }

    /**
     * Stores value under the key named by the resource paramId (see the class comment).
     */
    public EventBuilder addParam(int paramId, Object value) {
        return put(paramName(paramId), value);
    }

    @Override
    public EventBuilder put(String key, Object value) {
        super.put(key, value);
        return this;
    }

    public EventBuilder putParcelable(String key, Parcelable value) {
        getBundle().putParcelable(key, value);
        return this;
    }

    /**
     * Copies every entry of other into this event, replacing entries under the same keys. When
     * other is an event too, its item and type replace this event's.
     */
    public EventBuilder copyFrom(BundleWrapper other) {
        getBundle().putAll(other.getBundle());
        return this;
    }

    /**
     * Whether the parameter paramId holds a value of type.
     */
    public boolean hasParamWithType(int paramId, Class<?> type) {
        return type.isInstance(getBundle().get(paramName(paramId)));
    }

    /**
     * The parameter paramId if it is an instance of type; otherwise the first of defaultValue
     * (absent when none is given or it is null).
     */
    @SafeVarargs
    public final <T> Optional<T> getParamAs(int paramId, Class<T> type, T... defaultValue) {
        T value = getAs(paramName(paramId), type);
        if (value != null) {
            return Optional.of(value);
        }
        return defaultValue.length > 0 ? Optional.fromNullable(defaultValue[0]) : Optional.<T>absent();
    }

    /**
     * The parameter paramId, absent when it is missing.
     *
     * @throws ClassCastException when the parameter holds a value of another type
     */
    public <T> Optional<T> getCheckedParam(int paramId, Class<T> type) {
        Object value = getBundle().get(paramName(paramId));
        return Optional.fromNullable(type.cast(value));
    }

    /**
     * Posts this event on the {@link RxBus}.
     */
    public EventBuilder send() {
        RxBus.getInstance().send(this);
        return this;
    }

    /**
     * Hands this event to target, e.g. the {@link BehaviorRxBus}.
     */
    public void deliver(EventDeliverable<? super EventBuilder> target) {
        target.deliver(this);
    }

    /**
     * Logs the event under tag with any extra values.
     */
    public void logMe(String tag, Object... extras) {
        Log.d(tag, withDescription(extras));
    }

    /**
     * Logs that receiver (and where in it) got this event.
     */
    public void logReceived(Object... receiver) {
        Log.d("received", withDescription(receiver));
    }

    private Object[] withDescription(Object[] values) {
        Object[] all = new Object[values.length + 1];
        all[0] = describe();
        System.arraycopy(values, 0, all, 1, values.length);
        return all;
    }

    private String describe() {
        Item item = getItem();
        Event type = getEventType();
        return String.format("event[item=%s, type=%s]",
                item != null ? item : getBundle().get(KEY_ITEM),
                type != null ? type : getBundle().get(KEY_EVENT_TYPE));
    }

    /**
     * The bundle key of a parameter: the string value of the resource paramId, or its entry name
     * when the resource holds no text (an id declared without a value).
     */
    private static String paramName(int paramId) {
        String name = sResources.getString(paramId);
        return TextUtils.isEmpty(name) ? sResources.getResourceEntryName(paramId) : name;
    }

    @Override
    public String toString() {
        return String.format("%s %s", describe(), getBundle());
    }
}
