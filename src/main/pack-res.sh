#!/bin/sh
# Packs src/main/res with aapt into target/app.ap_, keeping the numeric ids that the committed R classes hold.
set -e
mkdir -p target/public/values
{ echo '<resources>'
  awk '/static final class/ { type = $5 }
    /static int/ { name = $4; if (type == "style") gsub("_", ".", name); sub(";", "", $6)
      print "    <public type=\"" type "\" name=\"" name "\" id=\"" $6 "\"/>" }' \
    src/main/java/com/zenvario/app/R.java src/main/java/coil3/core/R.java
  echo '</resources>'; } > target/public/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S target/public --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -F target/app.ap_
