@echo off
rem Runs the backend as the Windows service does: from this folder, with its logs in logs\labelprint.log.
cd /d "%~dp0"
java -jar LabelPrintSpringBackend.jar
