package com.quavatro.ic2.adapters;

/**
 * One row of MessagesAdapter, built from either a system or a user message. The row and the
 * message screen show the subject, so the text that is never empty comes second: a system
 * message's text, or a user message's own text (its subject title then goes into message).
 */
public class MessageProccessedModel {
    private int id;
    private String subject;
    private String message;
    private String answer;
    private String datetime;
    private boolean is_read;
    private boolean is_active;
    private boolean is_system;

    public MessageProccessedModel(int id, String subject, String message, String answer, String datetime, boolean is_read, boolean is_active, boolean is_system) {
        this.id = id;
        this.subject = subject;
        this.message = message;
        this.answer = answer;
        this.datetime = datetime;
        this.is_read = is_read;
        this.is_active = is_active;
        this.is_system = is_system;
    }

    public int getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getMessage() {
        return message;
    }

    public String getAnswer() {
        return answer;
    }

    public String getDatetime() {
        return datetime;
    }

    public boolean isIs_read() {
        return is_read;
    }

    public boolean isIs_system() {
        return is_system;
    }
}
