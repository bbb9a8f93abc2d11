/*
 * Holds one chat message: date and time strings, the text, who sent it, an image path, display
 * flags for logo, colour and animation, and a list of dot coordinates. The constructor sets every
 * field, and the accessors change them one at a time.
 */
package com.quavatro.ic2.models.chat;

import java.util.List;

public class ChatModel {
    private String date;
    private String time;
    private String message;
    /**
     * These flags are boxed Booleans, so they may be null, and unboxing a null one, for example in
     * an if test, throws NullPointerException.
     */
    private Boolean isUser;
    private String imgPath;
    private Boolean showLogo;
    private Boolean setColor;
    private Boolean isAnimated;
    private List<DotsCoordinates> dots;

    public ChatModel(String date, String time, String message, Boolean isUser, String imgPath, Boolean showLogo, Boolean setColor, Boolean isAnimated, List<DotsCoordinates> dots) {
        this.date = date;
        this.time = time;
        this.message = message;
        this.isUser = isUser;
        this.imgPath = imgPath;
        this.showLogo = showLogo;
        this.setColor = setColor;
        this.isAnimated = isAnimated;
        this.dots = dots;
    }

    public List<DotsCoordinates> getDots() {
        return dots;
    }

    public void setDots(List<DotsCoordinates> dots) {
        this.dots = dots;
    }

    public Boolean getAnimated() {
        return isAnimated;
    }

    public void setAnimated(Boolean animated) {
        isAnimated = animated;
    }

    public Boolean getShowLogo() {
        return showLogo;
    }

    public void setShowLogo(Boolean showLogo) {
        this.showLogo = showLogo;
    }

    public Boolean getSetColor() {
        return setColor;
    }

    public void setSetColor(Boolean setColor) {
        this.setColor = setColor;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean isUser() {
        return isUser;
    }

    /**
     * Unlike the other setters, this one is named isUser and overloads the getter by taking a
     * Boolean. Apart from the constructor, it is the only way to change the sender flag.
     */
    public void isUser(Boolean user) {
        isUser = user;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String capturedImagePath) {
        this.imgPath = capturedImagePath;
    }
}
