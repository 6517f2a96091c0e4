package com.jetbrains.codeWithMe.client

/** What a connecting client tells of itself: its name and the subject of its signed-in user. */
data class ClientPeerInfo(val name: String, val userSubject: String?)
