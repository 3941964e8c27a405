@echo off
rem Stops and removes the Windows service %1.
sc stop %1
sc delete %1
