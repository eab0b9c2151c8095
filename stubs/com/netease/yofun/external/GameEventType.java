// Stand-in for the MuMu SDK (a sign-in and billing service, not rebuilt): the game events it
// takes.
package com.netease.yofun.external;

public enum GameEventType {
    LOGIN_SUCCESS,
    ROLE_CREATE_SUCCESS
}
