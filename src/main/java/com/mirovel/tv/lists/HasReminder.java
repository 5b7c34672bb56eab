/*
 * Contract for items keyed by a String id that carry a reminder flag and can become a notification
 * entity.
 */
package com.mirovel.tv.lists;

import com.ixrenex.data.entity.Identifiable;
import com.mirovel.tv.lists.data.entity.TVNotificationEntity;

public interface HasReminder extends Identifiable<String> {
    TVNotificationEntity toNotificationEntity();

    void setReminder(boolean hasReminder);

    boolean hasReminder();

}
