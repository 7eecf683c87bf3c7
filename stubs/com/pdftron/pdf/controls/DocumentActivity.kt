// Stand-in for the document viewer (a renderer that no registry here serves): a plain screen that
// shows the name of the file it was given.
package com.pdftron.pdf.controls

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView

class DocumentActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = intent.data?.lastPathSegment })
    }

    companion object {
        @JvmStatic
        fun openDocument(context: Context, fileUri: Uri) {
            context.startActivity(Intent(context, DocumentActivity::class.java).setData(fileUri))
        }
    }
}
