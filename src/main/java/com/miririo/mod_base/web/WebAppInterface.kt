package com.miririo.mod_base.web

/** The object pages in H5Activity reach as window.NovelJsBridge; it offers them no calls yet. */
class WebAppInterface
