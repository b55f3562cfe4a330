/*
 * Gson model for a reminder nested as nameValuePairs, then schedule, then a values list, then
 * nameValuePairs again, where the innermost level holds the day, date and time strings. Reading a
 * time takes getNameValuePairs().getSchedule().getValues(), then getNameValuePairsT() on each
 * entry. Gson leaves any level null when the JSON lacks it.
 */
package com.pelrerel.glasses.phone.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A cloud quick note's control_data in the form Gson gives an org.json object: objects under
 * "nameValuePairs", arrays under "values".
 */
public class ControlDataNote implements Serializable {
    public NameValuePairs nameValuePairs;

    public NameValuePairs getNameValuePairs() {
        return nameValuePairs;
    }

    public static class NameValuePairs implements Serializable {
        public Schedule schedule;
        public boolean recurring;

        public Schedule getSchedule() {
            return schedule;
        }

        public boolean getRecurring() {
            return recurring;
        }
    }

    public static class Schedule implements Serializable {
        public List<Values> values;

        public List<Values> getValues() {
            return values;
        }
    }

    public static class Values implements Serializable {
        /**
         * Binds the JSON key nameValuePairs to this field; without the annotation Gson would look
         * for a key named nameValuePairsT.
         */
        @SerializedName("nameValuePairs")
        public NameValuePairsT nameValuePairsT;

        public NameValuePairsT getNameValuePairsT() {
            return nameValuePairsT;
        }
    }

    public static class NameValuePairsT implements Serializable {
        public String day;
        public String date;
        public String time;

        public String getDay() {
            return day;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }
    }
}
