/*
 * Holds a photo's URL and source, plus a recognition tag and accuracy, as one buildable step of a
 * garment builder, with a memento snapshot used for undo. setUp and revert take the photo from the
 * base garment in edit mode and clear URL and source otherwise, and both finish with the edited
 * flag false. setPhotoUrl takes a snapshot of the old state before changing it.
 */
package com.ixtanix.me.domain.entity.builder;

import com.ixtanix.me.domain.entity.common.PhotoSource;

public final class PhotoModel extends Buildable<PhotoModel> {

    private PhotoSource source;
    private String photoUrl;
    private String recognizedTag;
    private float accuracy;

    /**
     * The snapshot is taken before the assignment, so the memento keeps the previous URL for
     * revert.
     */
    public PhotoModel setPhotoUrl(String photoUrl) {
        createMemento();
        setEdited(true);
        this.photoUrl = photoUrl;
        return this;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public PhotoSource getSource() {
        return source;
    }

    public PhotoModel setSource(PhotoSource source) {
        this.source = source;
        return this;
    }

    public boolean noPhoto() {
        return photoUrl == null || photoUrl.length() == 0;
    }


    /**
     * An empty URL raises IllegalArgumentException and a missing source raises
     * NullPointerException, checked in that order.
     */
    public PhotoModel validateAllFields() {
        if (noPhoto()) throw new IllegalArgumentException();
        if (source == null) throw new NullPointerException();
        return this;
    }

    public boolean isLocal() {
        return PhotoSource.isLocal(photoUrl);
    }

    public boolean isRecognized (){
        return recognizedTag != null;
    }

    public float getRecognitionAccuracy() {
        return accuracy;
    }

    public void setRecognitionValues(String tag, float accuracy) {
        this.recognizedTag = tag;
        this.accuracy = accuracy;
    }

    public String getRecognizedTag() {
        return recognizedTag;
    }

    public float getAccuracy() {
        return accuracy;
    }

    @Override
    public boolean ready() {
        return true;
    }

    @Override
    public void setDefaultsForEmptyFields() {
        //stub
    }

    @Override
    public void setUp(GarmentBuilder under) {
        // setPhotoUrl snapshots the old state and marks the model edited; the second createMemento
        // then records the base photo as the state to revert to, and setEdited(false) clears the
        // edited mark.
        if (under.isEditMode()) {
            setPhotoUrl(under.getBaseGarment().photoUrl());
            createMemento();
        } else {
            source = null;
            photoUrl = null;
        }
        setEdited(false);
    }

    @Override
    public void revert(GarmentBuilder under) {
        if (under.isEditMode()) {
            // A stored memento restores URL and source but not the recognition values; without
            // one, the base garment's photo is loaded again.
            if (getMemento() != null) {
                this.source = getMemento().source;
                this.photoUrl = getMemento().photoUrl;
            } else {
                setPhotoUrl(under.getBaseGarment().photoUrl());
            }
        } else {
            source = null;
            photoUrl = null;
        }
        setEdited(false);
    }

    @Override
    public PhotoModel createMemento() {
        // Copies all four fields into a new instance and also stores it in the inherited memento
        // field.
        memento = new PhotoModel();
        memento.source = source;
        memento.photoUrl = photoUrl;
        memento.recognizedTag = recognizedTag;
        memento.accuracy = accuracy;
        return memento;
    }

}
