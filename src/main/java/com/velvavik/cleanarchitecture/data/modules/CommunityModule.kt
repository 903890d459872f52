/*
 * Declares an empty class with no members and no Dagger annotation.
 */
package com.velvavik.cleanarchitecture.data.modules

class CommunityModule {

}
