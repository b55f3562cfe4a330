package com.pelrerel.glasses.phone.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The schedule of a quick note's reminder (a note's control_data): the days, dates and times it
 * rings at, and whether it repeats. Read with utils.ControlDataDeserializer.
 */
public class ControlData implements Serializable {
    public List<Schedule> schedule;
    public boolean recurring;

    public List<Schedule> getSchedule() {
        return schedule;
    }

    public boolean isRecurring() {
        return recurring;
    }

    /**
     * One entry: a week day name ("monday"...), or a date "yyyy-MM-dd HH:mm", and/or a time.
     */
    public static class Schedule implements Serializable {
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
