package com.syvetor.business.activity;

/** How a BaseTitleBarActivity's title bar looks; a page that returns none shows no title bar. */
public class TitleBarOptions {
}
