/*
 * Holds a mutable title, description and open flag for a dashboard header.
 */
package com.velvavik.model.dashboard

class DashboardHeader(
		var title: String,
		var description: String,
		var isOpen: Boolean
)
