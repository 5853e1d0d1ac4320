/*
 * Holds one notification setting read from JSON through Gson's SerializedName mapping: a type and
 * group id, a description, its group, and two optional delivery flags. The flags are boxed
 * Booleans, so a missing key stays null. The display methods use that null to decide whether a
 * checkbox is offered, while the is-methods read null as false. The inner Group carries the
 * group's name, description and sort key.
 */
package com.android.vivino.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Use this class to represent a notification
 */
public class Notification implements Serializable {

    public static final long serialVersionUID = 7419301811003494549L;

    public String description;

    public Group group;

    @SerializedName("group_id")
    public int groupId;

    @SerializedName("type_id")
    public int typeId;

    /**
     * Null when the JSON has no deliver_device key, which hides the device checkbox; true or false
     * otherwise.
     */
    @SerializedName("deliver_device")
    public Boolean deliverDevice;

    @SerializedName("deliver_email")
    public Boolean deliverEmail;

    /**
     * A channel is offered whenever its flag was sent; the value itself, even false, does not
     * matter here.
     */
    public boolean displayDeviceNotificationCheckbox() {
        return deliverDevice != null;
    }
    public boolean displayEmailNotificationCheckbox() {
        return deliverEmail != null;
    }

    public String getDescription() {
        return description;
    }

    public Group getGroup() {
        return group;
    }

    /**
     * @return the group Id for this notification.
     */
    public int getGroupId() {
        return groupId;
    }

    /**
     * @return the type Id for this notification.
     */
    public int getTypeId() {
        return typeId;
    }

    public boolean isDeliverDevice() {
        // Unboxes with null read as false, so an absent channel reports as off instead of
        // throwing.
        return deliverDevice != null ? deliverDevice : false;
    }

    public boolean isDeliverEmail() {
        return deliverEmail != null ? deliverEmail : false;
    }

    public void setDeliverDevice(Boolean deliverDevice) {
        this.deliverDevice = deliverDevice;
    }

    public void setDeliverEmail(Boolean deliverEmail) {
        this.deliverEmail = deliverEmail;
    }

    /**
     * @param groupId
     *        the group Id to set.
     */
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * @param typeId
     *        the type Id to set.
     */
    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }


    public class Group implements Serializable {
        public String description;
        public int id;

        public String name;

        @SerializedName("sort_key")
        public int sortKey;

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getSortKey() {
            return sortKey;
        }
    }
}
