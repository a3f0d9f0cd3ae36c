package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Body returned by the playback report calls (POST/PUT playback/report/...). The callers only wait
 * for it, none of its fields is read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class SPlaybackReport
