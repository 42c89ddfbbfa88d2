#!/bin/bash
set -e
apt-get update -qq; apt-get install -yqq aapt ivy
npm i --prefix target @capacitor/android@6.2.1
java -jar /usr/share/java/ivy.jar -retrieve "target/lib/[artifact]-[revision].[ext]" -types jar bundle aar
cd target
C=node_modules/@capacitor/android/capacitor/src/main P=com.getcapacitor.android
for a in lib/*.aar; do
d=${a%.aar}; unzip -qo $a -d $d; cp $d/classes.jar $d.jar
P=$P:$(grep -Po 'package="\K[^"]*' $d/AndroidManifest.xml)
done
for r in $C/res lib/*/res; do aapt2 compile --dir $r -o $r.zip; R="$R -R $r.zip"; done
aapt2 link -I lib/android-all-*.jar --manifest ../src/main/AndroidManifest.xml $R --auto-add-overlay --extra-packages $P -A ../src/main/assets -A $C/assets --java gen -o app.apk
rm gen/com/telvivan/app/R.java
javac -d classes -cp "lib/*" $(find ../src $C/java gen -name '*.java')
java -cp "classes:lib/*:../src/test/resources" org.junit.runner.JUnitCore com.telvivan.app.MainActivityTest
