@echo off
rem Prints the state of the Windows service %1 (the line with STATE).
sc query %1
