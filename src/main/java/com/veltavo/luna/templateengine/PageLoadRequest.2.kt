package com.veltavo.luna.templateengine
