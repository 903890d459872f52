/*
 * Two-state availability flag, Open or Closed, with no associated values.
 */
package com.velvavik.model.enum_

enum class CommunityAvailability{
    Open,
    Closed
}
