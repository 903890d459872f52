/*
 * Declares an empty class with no fields, state or methods.
 */
package com.example.android_capture.sounddetection

class NoiseRecorder
