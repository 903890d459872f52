package com.velvavik.model.dashboard

/**
 * The description shown under an opened DashboardHeader.
 */
class DashboardHeaderDetail(
		var description: String
)
