/*
 * Mutable holder for one activity result: request code, result code and returned intent.
 */
package com.bradetor.harvest.presentation

import android.content.Intent

data class ActivityResult(var requestCode: Int, var resultCode: Int, var data: Intent)
