package com.elletra.mod_vip.eventbus

import com.miririo.mod_base.event.BaseEvent

/** Posted when Alipay reports a payment as done or in progress. */
class AlipayEvent : BaseEvent()
