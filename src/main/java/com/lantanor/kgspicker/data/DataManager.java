package com.lantanor.kgspicker.data;

import com.lantanor.kgspicker.model.Media;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * This is the interface between the singleton DataManager and its users.
 * @property selectedMedias Contains the all the medias that are selected by the user(s).
 */
public final class DataManager {
    /**
     * Built once in the constructor and never replaced. Callers of getSelectedMedias get this same
     * list, so any change they make is seen by every user of the singleton.
     */
    @NotNull
    private final ArrayList<Media> selectedMedias;

    public static final DataManagerCompanion Companion = new DataManagerCompanion(null);

    /**
     * Singleton object for maintaining all types of common data.
     * Particularly, it maintains the user selection.
     */
    private static final DataManager instance = new DataManager();

    @NotNull
    public static final DataManager getInstance() {
        return instance;
    }

    /**
     * Static accessor so the companion can reach the private list.
     */
    @NotNull
    public static final ArrayList<Media> selectedMediasOf(DataManager dataManager) {
        return dataManager.selectedMedias;
    }

    /**
     * Companion object of {@link DataManager} class.
     *
     * @constructor Empty DataManager Companion.
     */
    public static final class DataManagerCompanion {
        private DataManagerCompanion() {
        }

        public DataManagerCompanion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final DataManager getInstance() {
            return DataManager.getInstance();
        }

        /**
         * Adds given media to [DataManager]'s [selectedMedias] array list.
         *
         * @param media [Media] instance that was selected by the user.
         */
        public final void addSelectedMedia(@NotNull Media media) {
            Intrinsics.checkParameterIsNotNull(media, "media");
            // Duplicates are not filtered, so adding the same media twice stores it twice.
            DataManager.selectedMediasOf(DataManager.getInstance()).add(media);
        }

        @NotNull
        public final ArrayList<Media> getSelectedMedias() {
            // Returns the live list, not a copy.
            return DataManager.selectedMediasOf(DataManager.getInstance());
        }
    }

    /**
     * Constructor.
     */
    private DataManager() {
        this.selectedMedias = new ArrayList<Media>();
    }
}
