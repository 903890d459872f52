/*
 * Declares one method that supplies dependencies to a MainActivity instance.
 */
package com.velvavik.main;

public interface MainActivity_GeneratedInjector {
        void injectMainActivity(MainActivity mainActivity);
}
