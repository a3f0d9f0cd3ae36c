/*
 * Portrait variant of the modal activity that inherits all of its behavior unchanged.
 */
package com.veltavo.luna.mobile.presentation

class LunaModalPortraitActivity : LunaModalActivity()
