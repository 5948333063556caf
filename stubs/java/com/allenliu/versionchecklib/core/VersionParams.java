// Stand-in for VersionParams of the version-check library (com.allenliu.versionchecklib.core), which no registry serves; no download runs.
package com.allenliu.versionchecklib.core;

/**
 * What a version check offers: title, update notes and the package's address.
 */
public class VersionParams {

    String title, updateMsg, downloadUrl;

    public static class Builder {

        private final VersionParams params = new VersionParams();

        public Builder setForceRedownload(boolean forceRedownload) {
            return this;
        }

        public Builder setOnlyDownload(boolean onlyDownload) {
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            params.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setUpdateMsg(String updateMsg) {
            params.updateMsg = updateMsg;
            return this;
        }

        public VersionParams build() {
            return params;
        }
    }
}
