package com.velvavik.login

// Permanently invalid Enum, this will be used entirely for combining constants
internal enum class AnimationStyle {

    /**
     * No constants are declared; only the nested enums are used.
     */
    ;

    enum class Slide {
        LeftAlign,
        RightAlign
        ;

        enum class Style {
            Enter,
            Exit
        }

    }

    enum class FadeStyle {
        In,
        Out
    }

}
