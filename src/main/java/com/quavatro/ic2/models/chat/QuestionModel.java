package com.quavatro.ic2.models.chat;

/**
 * Only named as a response type in ApiInterface; nothing reads its members.
 */
public class QuestionModel {
}
