package com.quavatro.ic2.models;

/**
 * Only named as a response type in ApiInterface; nothing reads its members.
 */
public class ObjectApiModel {
}
