package com.velvavik.core.notification

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * VPMNotification is a domain model class with basic properties,
 * to represent a notification and its elements.
 *
 * For supporting events, you will need to subscribe to [VPMNotificationListener]
 *
 * Use [VPMNotification.Builder] builder to create a notification instance.
 */
class VPMNotification(
    val title: String = "",
    val details: String = "",
    val affirmActionTitle: String = "",
    var cancelActionTitle: String = "",
    var hideCancelAction: Boolean = false,
    var imageUrl: String = "",
    var imageUri: Uri? = null,
    var showUpgradeNotification: Boolean = false

): Parcelable {

    /**
     * Copies the builder's values at build time, so later builder calls do not change an instance
     * already built.
     */
    constructor(builder: Builder) : this(
        title = builder.title,
        details = builder.details,
        affirmActionTitle = builder.affirmActionTitle,
        cancelActionTitle = builder.cancelActionTitle,
        hideCancelAction = builder.hideCancelAction,
        imageUrl = builder.imageUrl,
        imageUri = builder.imageUri,
        showUpgradeNotification = builder.showUpgradeNotification
    )

    /**
     * Returns 0 because nothing written needs special handling, such as a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel exactly. Booleans are
     * written as 1 or 0 because they are read back as a nonzero test.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        dest.writeString(this.details)
        dest.writeString(this.affirmActionTitle)
        dest.writeString(this.cancelActionTitle)
        dest.writeInt(if (hideCancelAction)  1 else 0)
        dest.writeString(this.imageUrl)
        dest.writeParcelable(this.imageUri, flags)
        dest.writeInt(if (showUpgradeNotification)  1 else 0)
    }

    /**
     * Use a Builder to create [VPMNotification] instances.
     */
    class Builder {

        /**
         * Setters are private, so values change only through the fluent methods below, each of
         * which returns the same builder.
         */
        var title = ""
                private set
        var details = ""
                private set
        var affirmActionTitle = ""
                private set
        var cancelActionTitle = ""
                private set
        var hideCancelAction = false
                private set
        var imageUrl = ""
                private set
        var imageUri: Uri? = null
                private set
        var showUpgradeNotification = false
                private set

        /**
         * Set a title for the notification.
         */
        fun title(title: String) = apply { this.title = title }

        /**
         * Set details as a body of the notification.
         */
        fun details(details: String) = apply { this.details = details }

        /**
         * Set an affirm action title, this information will be used to set the title of the affirm action button.
         */
        fun affirmActionTitle(affirmActionTitle: String) = apply { this.affirmActionTitle = affirmActionTitle }

        /**
         * Set a cancel action title, this information will be used to set the title of the cancel action button.
         */
        fun cancelActionTitle(cancelActionTitle: String) = apply { this.cancelActionTitle = cancelActionTitle }

        /**
         * You can hide or show the cancel button by setting this property, the default value is set to `false`.
         */
        fun hideCancelAction(hideCancelAction: Boolean) = apply { this.hideCancelAction = hideCancelAction }

        /**
         * Set an image url to show a custom image.
         */
        fun imageUrl(imageUrl: String) = apply { this.imageUrl = imageUrl }

        /**
         * Set image uri to show a custom image.
         */
        fun imageUri(imageUri: Uri) = apply { this.imageUri = imageUri }

        /**
         * If you set true this property, you will get the upgrade notification.
         */
        fun showUpgradeNotification(showUpgradeNotification: Boolean) = apply { this.showUpgradeNotification = showUpgradeNotification }

        /**
         * Each call returns a new instance from the builder's current state, so one builder can
         * produce several notifications.
         */
        fun build() = VPMNotification(this)
    }

    /**
     * The non-null assertions on readString hold because every string field is non-null when
     * written. imageUri is read with this class's loader and may come back null.
     */
    companion object CREATOR : Parcelable.Creator<VPMNotification> {
        override fun createFromParcel(parcel: Parcel): VPMNotification {
            return VPMNotification(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readParcelable(VPMNotification::class.java.classLoader),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<VPMNotification?> {
            return arrayOfNulls(size)
        }

    }
}
