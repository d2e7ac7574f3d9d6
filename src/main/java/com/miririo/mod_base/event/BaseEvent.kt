package com.miririo.mod_base.event

/** Base of the events sent through EventBus. */
open class BaseEvent
