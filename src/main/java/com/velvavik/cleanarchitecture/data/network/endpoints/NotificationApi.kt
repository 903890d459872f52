/*
 * Empty class that declares no endpoints or members.
 */
package com.velvavik.cleanarchitecture.data.network.endpoints

class NotificationApi
