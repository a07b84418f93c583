package com.melratix.sanmedley.Fragment_Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen a DetectSwipeGestureListener can be bound to. Nothing in the app opens it or calls a
 * member of it; only the listener's type refers to it.
 */
public class Explore extends AppCompatActivity {
}
