/*
 * Five screen states, declared from splash through to the game page.
 */
package com.cynovia.project.models;

/**
 * 游戏界面的页面状态
 */
public enum GameState {
    SplashPage,
    HealthPage,
    LoadingPage,
    LoginPage,
    GamePage,
}
