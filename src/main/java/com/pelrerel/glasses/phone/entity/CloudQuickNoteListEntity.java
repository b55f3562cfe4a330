/*
 * Holds a cloud quick-note list as QuickNote pairs of a note id and a note string. It also defines
 * QuickNoteInfo, a fuller note bean with an address, audio and image names, content, typed control
 * data, a control id and a creation time. QuickNoteInfo keeps its fields private behind accessors,
 * except controlId, which is public as well.
 */
package com.pelrerel.glasses.phone.entity;

import java.util.List;

public class CloudQuickNoteListEntity {

    /**
     * No default value, so the list is null until assigned.
     */
    public List<QuickNote> quick_notes;

    public static class QuickNote {
        public String note_id;
        public String  note;

    }

    public static class  QuickNoteInfo {
        private String address;
        private String audio_name;
        private String content;
        /**
         * Typed as ControlDataNote, whereas AINoteEntity keeps control_data as a string.
         */
        private ControlDataNote control_data;
        public int controlId;
        /**
         * A primitive long, so it reads 0 when never set.
         */
        private long create_time;
        private String image_name;
        private String note_id;

        public String getAddress() {
            return address;
        }

        public String getAudio_name() {
            return audio_name;
        }

        public String getContent() {
            return content;
        }

        public int getControlId() {
            return controlId;
        }

        public ControlDataNote getControl_data() {
            return control_data;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getImage_name() {
            return image_name;
        }

        public String getNote_id() {
            return note_id;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAudio_name(String audio_name) {
            this.audio_name = audio_name;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setControlId(int controlId) {
            this.controlId = controlId;
        }

        public void setControl_data(ControlDataNote control_data) {
            this.control_data = control_data;
        }


        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setImage_name(String image_name) {
            this.image_name = image_name;
        }

        public void setNote_id(String note_id) {
            this.note_id = note_id;
        }
    }



}
