#!/bin/bash
mvn -q dependency:copy-dependencies -DincludeTypes=aar
cd target
for aar in dependency/*.aar; do
	dir=${aar%.aar}
	unzip -qo "$aar" -d "$dir"
	unzip -qo "$dir/classes.jar" -d classes
	[ -d "$dir/res" ] && res+=(-S "$dir/res")
done
mkdir -p gen
aapt package -f -m --auto-add-overlay --extra-packages android.support.v7.appcompat -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk -J gen -F app.apk
