package com.drabedex.android.gulitveducation.gson;

/**
 * The client version info of the server's answer; nothing reads it yet.
 */
public class ClientVersion {
}
