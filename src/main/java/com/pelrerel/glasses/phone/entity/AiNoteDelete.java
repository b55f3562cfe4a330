/*
 * Carries the outcome of deleting a note: a result code, an error message and the affected
 * AINoteEntity.
 */
package com.pelrerel.glasses.phone.entity;

public class AiNoteDelete {
    public int code;
    public String errorMessage;
    public AINoteEntity aiNoteEntity;
}
