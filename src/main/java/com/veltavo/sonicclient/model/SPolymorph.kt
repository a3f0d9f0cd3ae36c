package com.veltavo.sonicclient.model

/**
 * Marker for resources that may stand in a polymorphic relationship (favorites, linked content).
 */
interface SPolymorph
