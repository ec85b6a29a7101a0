/*
 * Stand-in for RongCloud IM 2.x, used by the app's IM part: a file message (the file's uri and name).
 */
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:FileMsg")
public class FileMessage extends MessageContent {
    private Uri localPath;
    private String name;

    private FileMessage(Uri localPath, String name) {
        this.localPath = localPath;
        this.name = name;
    }

    public static FileMessage obtain(Uri localPath, String name) {
        return new FileMessage(localPath, name);
    }

    public Uri getLocalPath() {
        return localPath;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(localPath, flags);
        dest.writeString(name);
    }

    public static final Creator<FileMessage> CREATOR = new Creator<FileMessage>() {
        @Override
        public FileMessage createFromParcel(Parcel in) {
            return new FileMessage((Uri) in.readParcelable(Uri.class.getClassLoader()), in.readString());
        }

        @Override
        public FileMessage[] newArray(int size) {
            return new FileMessage[size];
        }
    };
}
