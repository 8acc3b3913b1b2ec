package com.common.module.utils

// Width of the screen in px, set once at start-up by BaseApplication; dialogs take 90 % of it
var SCREEN_WIDTH = 0
