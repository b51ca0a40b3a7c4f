package com.telvalix.xiazmfloat.Bean;

/** EventBus event posted when a note is saved, so an open history list reloads. */
public class ChaneNoteBean {
}
