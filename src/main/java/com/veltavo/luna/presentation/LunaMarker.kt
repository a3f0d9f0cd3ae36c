package com.veltavo.luna.presentation

/**
 * Marker interface for screens that should not get their orientation locked
 * */
interface LunaMarker
